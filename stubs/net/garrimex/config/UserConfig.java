// Stand-in for the GarriMex support-chat SDK's user profile and its builder.
package net.garrimex.config;

public class UserConfig {
    public final String userName;
    public final String serverId;
    public final String userTags;
    public final String customData;

    private UserConfig(Builder b) {
        userName = b.userName;
        serverId = b.serverId;
        userTags = b.userTags;
        customData = b.customData;
    }

    public static class Builder {
        private String userName = "";
        private String serverId = "";
        private String userTags = "";
        private String customData = "";

        public Builder setUserName(String v) { userName = v; return this; }
        public Builder setServerId(String v) { serverId = v; return this; }
        public Builder setUserTags(String v) { userTags = v; return this; }
        public Builder setCustomData(String v) { customData = v; return this; }

        public UserConfig build() { return new UserConfig(this); }
    }
}
