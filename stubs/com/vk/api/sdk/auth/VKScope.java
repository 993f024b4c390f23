// Stand-in for the VK SDK's VKScope (the access a login asks for; this project asks for none).
package com.vk.api.sdk.auth;

public enum VKScope
{
}
