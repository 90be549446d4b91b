// Stand-in for the host's basic-function action tags.
package com.yy.mobile.liveapi.basicfunction;

public class ActionConfig {
    public enum ActionTag {
        PRIVATECHAT("private_chat"),
        REPORT("report"),
        FEEDBACK("feedback"),
        HIDE_ELEMENTS("hide_elements"),
        CUSTOMER_SERVICE("customer_service");

        private final String tagName;

        ActionTag(String tagName) {
            this.tagName = tagName;
        }

        public String getTagName() {
            return tagName;
        }
    }
}
