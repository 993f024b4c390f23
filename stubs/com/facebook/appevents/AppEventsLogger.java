// Stand-in for the Facebook SDK's AppEventsLogger: each logged event is printed and kept in
// `events` (name and parameters) instead of being sent to Facebook.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Currency;

public class AppEventsLogger
{
    /** Every event logged, as "name {param=value, ...}". */
    public static final List<String> events = Collections.synchronizedList(new ArrayList<>());

    private final String packageName;

    private AppEventsLogger(Context _ctx)
    {
        packageName = _ctx.getPackageName();
    }

    public static AppEventsLogger newLogger(Context _ctx)
    {
        return new AppEventsLogger(_ctx);
    }

    public void logEvent(String _eventName, Bundle _params)
    {
        keep(_eventName, _params);
    }

    public void logPurchase(BigDecimal _amount, Currency _currency, Bundle _params)
    {
        Bundle b = _params == null ? new Bundle() : new Bundle(_params);
        b.putString("_valueToSum", _amount.toPlainString());
        b.putString("fb_currency", _currency.getCurrencyCode());
        keep("fb_mobile_purchase", b);
    }

    private void keep(String _name, Bundle _params)
    {
        StringBuilder sb = new StringBuilder(_name).append(" {");
        if (_params != null) {
            List<String> keys = new ArrayList<>(_params.keySet());
            Collections.sort(keys);
            for (String k : keys) {
                sb.append(sb.charAt(sb.length() - 1) == '{' ? "" : ", ").append(k).append('=').append(_params.get(k));
            }
        }
        String line = sb.append('}').toString();
        events.add(line);
        System.out.println("[Facebook] " + packageName + " event " + line);
    }
}
