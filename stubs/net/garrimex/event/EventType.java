// Stand-in for the GarriMex support-chat SDK's event types (the events MJSDK_GarrimexSdk listens to).
package net.garrimex.event;

public enum EventType {
    INITIALIZATION,
    MESSAGE_ARRIVAL,
    URL_CLICK
}
