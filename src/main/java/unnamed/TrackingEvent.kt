/*
 * Names analytics events, each mapped to the string sent as its value. The constants are grouped
 * by feature: sending events, arrivals and absences, child and account changes, menus, schedules,
 * login, alerts, sync failures, pictures, departures and summaries. Values are not unique.
 * EVENT_LOGIN_ERROR and EVENT_LOGIN_EMAIL_ERROR share "login_error". SEND_PICTURE_SUCCESS and
 * SEND_PICTURE_ERROR share their strings with EVENT_SEND_PICTURE_SUCCESS and
 * EVENT_SEND_PICTURE_ERROR. So two events can be told apart only by constant, never by value.
 * Value strings are kept exactly as written, including spellings that differ from the constant
 * names.
 */
package unnamed

enum class TrackingEvent(val value: String) {

    EVENT_SEND_SUCCESS("send_event_success"),
    SEND_ARRIVAL_SUCCESS("send_arrival_succes"),
    SEND_ARRIVAL_FAILED("send_arrival_failed"),
    SEND_MISSING_SUCCESS("send_missing_succes"),
    SEND_MISSING_FAILED("send_missing_failed"),
    EVENT_SEND_ERROR("send_event_error"),
    EVENT_SEND_PICTURE_SUCCESS("send_picture_success"),
    EVENT_SEND_PICTURE_ERROR("send_picture_error"),
    EVENT_GROUPED_SEND_SUCCESS("send_grouped_event_success"),
    EVENT_GROUPED_SEND_ERROR("send_grouped_event_error"),

    EVENT_CHILD_CREATED_SUCCESS("child_created_success"),
    EVENT_CHILD_CREATED_ERROR("child_created_error"),
    EVENT_CHILD_MODIFY_SUCCESS("child_modify_success"),
    EVENT_CHILD_MODIFY_ERROR("child_modify_error"),
    EVENT_CHILD_DELETED_SUCCESS("child_deleted_success"),
    EVENT_CHILD_DELETED_ERROR("child_deleted_error"),

    EVENT_CHANGE_SCHEDULE_MODE("change_schedule_mode"),

    EVENT_CREATE_MENU_SUCCESS("create_menu_success"),
    EVENT_UPDAT_MENU_SUCCESS("update_menu_success"),
    EVENT_UPDATE_MENU_ERROR("update_menu_error"),
    EVENT_CREATE_MENU_ERROR("create_menu_error"),
    EVENT_DELETE_MENU_SUCCESS("delete_menu_success"),
    EVENT_DELETE_MENU_ERROR("delete_menu_error"),

    EVENT_CORRECTING_SCHEDULE_SUCCESS("correcting_schedule_success"),
    EVENT_CORRECTING_SCHEDULE_ERROR("correcting_schedule_error"),


    EVENT_DELETE_ACCOUNT_SUCCESS("delete_account_success"),
    EVENT_DELETE_ACCOUNT_ERROR("delete_account_error"),

    EVENT_MODIFY_ACCOUNT_SUCCESS("modify_account_success"),
    EVENT_MODIFY_ACCOUNT_ERROR("modify_account_error"),

    EVENT_CREATE_ACCOUNT_SUCCESS("create_account_success"),
    EVENT_CREATE_ACCOUNT_ERROR("create_account_error"),

    EVENT_LOGIN_SUCCESS("login_success"),
    EVENT_LOGIN_ERROR("login_error"),
    /**
     * Sends the same value as EVENT_LOGIN_ERROR.
     */
    EVENT_LOGIN_EMAIL_ERROR("login_error"),

    EVENT_NO_ACCOUNT_CLICK("no_account_click"),

    EVENT_SEND_ALERT_SUCCESS("send_alert_success"),
    EVENT_SEND_ALERT_ERROR("send_alert_error"),

    EVENT_SYNCH_SEND_EVENT_ERROR("synch_event_error"),
    EVENT_SYNCH_PRESENCE_ERROR("synch_presence_error"),
    EVENT_SYNCH_AUXILIAIRE_ERROR("synch_auxiliaire_error"),
    EVENT_SYNCH_CHILD_ERROR("synch_child_error"),
    EVENT_SYNCH_ALERT_ERROR("synch_alert_error"),

    GET_ALL_DATA_ERROR("get_all_data_error"),

    EVENT_GROUPED_SUCCESS("event_grouped_success"),
    EVENT_GROUPED_ERROR("event_grouped_error"),

    /**
     * Same values as EVENT_SEND_PICTURE_SUCCESS and EVENT_SEND_PICTURE_ERROR.
     */
    SEND_PICTURE_SUCCESS("send_picture_success"),
    SEND_PICTURE_ERROR("send_picture_error"),
    TAKE_PICTURE_SUCCESS("take_picture_success"),
    TAKE_PICTURE_ERROR("take_picture_error"),
    UPLOAD_PICTURE_SUCCESS("upload_picture_success"),
    UPLOAD_PICTURE_ERROR("upload_picture_error"),


    FIX_DEPARTURE_SUCCESS("fix_departure_success"),
    FIX_DEPARTURE_ERROR("fix_departure_error"),

    CACHE_DAGGER_NOT_NULL_THANK("cache_dagger_not_null"),
    CHILD_NULL_ERROR("child_null_error"),

    SEND_SUMMARY_TO_PARENT_SUCCESS("send_summary_to_parent_success"),
    SEND_SUMMARY_TO_PARENT_ERROR("send_summary_to_parent_error"),


    SAVE_SUMMARY_SUCCESS("save_summary_success"),
    SAVE_SUMMARY_ERROR("save_summary_error")
}
