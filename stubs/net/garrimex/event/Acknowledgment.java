// Stand-in for the GarriMex support-chat SDK's event acknowledgment handle (the lib never answers
// an event, so it carries nothing).
package net.garrimex.event;

public interface Acknowledgment {
}
