package com.talvilin.mjsdk_unity;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start: MainActivity under Robolectric, with Unity's part played from a file of messages (one
 * JSON object per line, -Dmessages=FILE; a line `intent <uri>` says how the user comes back from the next
 * app opened outside). Every message UnitySendMessage receives is printed.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample
{
    @Test
    public void run() throws Exception
    {
        UnityHost host = UnityHost.start();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("messages")))) {
            if (line.startsWith("intent ")) {
                // The user comes back from the next app opened outside (a browser) through this VIEW intent.
                host.comeBackWith = new Intent(Intent.ACTION_VIEW, Uri.parse(line.substring(7).trim()));
            } else if (!line.isBlank()) {
                System.out.println("[Host] unityCallFunc " + line);
                host.call(line);
            }
        }
        // Android runs on a little, so what the last line started (a screen) opens.
        host.pump(500);
        host.stop();
    }
}
