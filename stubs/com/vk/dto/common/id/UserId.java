// Stand-in for the VK SDK's UserId.
package com.vk.dto.common.id;

public class UserId
{
    private final long value;

    public UserId(long _value)
    {
        value = _value;
    }

    public long getValue()
    {
        return value;
    }
}
