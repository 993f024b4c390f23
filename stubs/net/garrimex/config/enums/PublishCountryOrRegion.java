// Stand-in for the GarriMex support-chat SDK's publishing regions (the one the lib names).
package net.garrimex.config.enums;

public enum PublishCountryOrRegion {
    CN
}
