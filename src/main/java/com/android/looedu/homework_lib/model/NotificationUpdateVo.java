/*
 * Wraps the update answer in a nested Message, so success is read as getMessage().getValue().
 * message is null if the answer lacks it, so check it before the second call.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * Answer of /notification/mupdate/{id}: {"message":{"value":"OK"}}.
 */
public class NotificationUpdateVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private Message message;

    public Message getMessage() {
        return message;
    }

    /**
     * {"value":"OK"} when the change was stored.
     */
    public static class Message implements Serializable {
        /**
         * The nested class is a separately serialized class, so it declares its own
         * serialVersionUID.
         */
        private static final long serialVersionUID = 1L;
        private String value;

        public String getValue() {
            return value;
        }
    }
}
