// Stand-in for Unity's UnityPlayer: UnitySendMessage hands each message to the host instead of the
// engine. It prints the message and keeps it for the host example and the tests to read.
package com.unity3d.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UnityPlayer
{
    // Each message Unity would receive, as "object.method message".
    public static final List<String> messages = Collections.synchronizedList(new ArrayList<>());

    public static synchronized void UnitySendMessage(String _objName, String _funcName, String _msg)
    {
        String line = _objName + "." + _funcName + " " + _msg;
        messages.add(line);
        System.out.println("[Unity] " + line);
    }
}
