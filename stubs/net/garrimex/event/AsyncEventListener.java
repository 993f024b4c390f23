// Stand-in for the GarriMex support-chat SDK's event listener: each event comes as JSON text.
package net.garrimex.event;

public interface AsyncEventListener {
    void onAsyncEventReceived(String jsonEventData, Acknowledgment acknowledgment);
}
