// Stand-in for the GarriMex support-chat SDK's screen options (entrance and welcome text) and its builder.
package net.garrimex.config;

public class ApiConfig {
    public final String entranceId;
    public final String welcomeMessage;

    private ApiConfig(Builder b) {
        entranceId = b.entranceId;
        welcomeMessage = b.welcomeMessage;
    }

    public static class Builder {
        private String entranceId = "";
        private String welcomeMessage = "";

        public Builder setEntranceId(String v) { entranceId = v; return this; }
        public Builder setWelcomeMessage(String v) { welcomeMessage = v; return this; }

        public ApiConfig build() { return new ApiConfig(this); }
    }
}
