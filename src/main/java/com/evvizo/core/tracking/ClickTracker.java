/*
 * Maps UI action strings, and pairs of product and tab codes, to fixed event names, and passes
 * each matched event to BasePresenter.reportProductStats, which is the only outward call in the
 * class. Every method is static and keeps no state, so callers need no instance and no call order.
 * Click methods test a single action string and send either the constant "0" or a caller-supplied
 * page id as the second argument. Transfer methods branch on product code "1" to "4", then on tab
 * code "1", "6", "7" or "2", and send the tab code itself as the second argument. Input that
 * matches no case produces no report and no error.
 */
package com.evvizo.core.tracking;

import com.evvizo.core.base.BasePresenter;

/**
 * 点击事件埋点统计类
 */
public class ClickTracker {

    /**
     * Works as an allow-list: the reported event name always equals actionType, so the switch only
     * decides whether to report, and any string outside the sixteen listed cases is dropped
     * without a report.
     */
    public static void trackButtonClick(String actionType) {
        // A String switch matches with equals semantics, so matching is exact and case-sensitive
        // ("daily_earnings_button" reports nothing), and a null actionType throws
        // NullPointerException before any case is tested.
        switch (actionType) {
            // The second argument is always the fixed "0" for these clicks, e.g.
            // trackButtonClick("RIGIST_MONEY_BUTTON_NEXT") reports ("RIGIST_MONEY_BUTTON_NEXT",
            // "0").
            case "RIGIST_MONEY_BUTTON_NEXT":
                BasePresenter.reportProductStats("RIGIST_MONEY_BUTTON_NEXT", "0");
                break;
            case "ACTIVITY_DIAGRAM_CHECK":
                BasePresenter.reportProductStats("ACTIVITY_DIAGRAM_CHECK", "0");
                break;
            case "ACTIVITY_DIAGRAM_MORE":
                BasePresenter.reportProductStats("ACTIVITY_DIAGRAM_MORE", "0");
                break;
            case "WHALE_BIG_DATA_CHECK":
                BasePresenter.reportProductStats("WHALE_BIG_DATA_CHECK", "0");
                break;
            case "WHALE_BIG_DATA_MORE":
                BasePresenter.reportProductStats("WHALE_BIG_DATA_MORE", "0");
                break;
            case "WHALE_BIG_DATA_INGORE":
                BasePresenter.reportProductStats("WHALE_BIG_DATA_INGORE", "0");
                break;
            case "WHALE_ANNOUNCEMENT_CHECK":
                BasePresenter.reportProductStats("WHALE_ANNOUNCEMENT_CHECK", "0");
                break;
            case "WHALE_ANNOUNCEMENT_MORE":
                BasePresenter.reportProductStats("WHALE_ANNOUNCEMENT_MORE", "0");
                break;
            case "WHALE_ANNOUNCEMENT_INGORE":
                BasePresenter.reportProductStats("WHALE_ANNOUNCEMENT_INGORE", "0");
                break;
            case "WELFARE_NOTICE_CHECK":
                BasePresenter.reportProductStats("WELFARE_NOTICE_CHECK", "0");
                break;
            case "WELFARE_NOTICE_MORE":
                BasePresenter.reportProductStats("WELFARE_NOTICE_MORE", "0");
                break;
            case "WELFARE_NOTICE_INGORE":
                BasePresenter.reportProductStats("WELFARE_NOTICE_INGORE", "0");
                break;
            case "SYSTEM_MESSAGE_CHECK":
                BasePresenter.reportProductStats("SYSTEM_MESSAGE_CHECK", "0");
                break;
            case "SYSTEM_MESSAGE_MORE":
                BasePresenter.reportProductStats("SYSTEM_MESSAGE_MORE", "0");
                break;
            case "SYSTEM_MESSAGE_INGORE":
                BasePresenter.reportProductStats("SYSTEM_MESSAGE_INGORE", "0");
                break;
            // To make a new click trackable, add a case here whose label and event name are the
            // same string; without a case the action is ignored silently.
            case "DAILY_EARNINGS_BUTTON":
                BasePresenter.reportProductStats("DAILY_EARNINGS_BUTTON", "0");
                break;
        }
    }

    /**
     * Resolves the event name from two codes: productType picks one of four naming families and
     * tabType picks one of four events within it, while tabType itself becomes the second
     * argument. Example: ("3", "7") reports ("QUARTERREGULAR_TRANSFER_NEXT", "7"), and ("1", "6")
     * reports ("TRANSFER_MONTH", "6").
     */
    public static void trackTransferSelect(String productType, String tabType) {
        // Calling equals on the literal keeps a null productType from throwing; it falls past
        // every branch and nothing is reported.
        if ("1".equals(productType)) {
            // tabType gets no such guard: once a productType branch matches, a null tabType makes
            // this switch throw NullPointerException, so ("2", null) throws while ("9", null)
            // returns quietly.
            switch (tabType) {
                case "1":
                    BasePresenter.reportProductStats("TRANSFER_CURRENT", tabType);
                    break;
                // Tab codes are not in numeric order: "6" pairs with the MONTH event, "7" with
                // QUARTER and "2" with YEAR, so cases may be reordered freely but the code-to-name
                // pairing must stay as it is.
                case "6":
                    BasePresenter.reportProductStats("TRANSFER_MONTH", tabType);
                    break;
                case "7":
                    BasePresenter.reportProductStats("TRANSFER_QUARTER", tabType);
                    break;
                case "2":
                    BasePresenter.reportProductStats("TRANSFER_YEAR", tabType);
                    break;
            }
        } else if ("2".equals(productType)) {
            // Product code "2" selects the names ending in _ASSETS.
            switch (tabType) {
                case "1":
                    BasePresenter.reportProductStats("CURRENT_TRANSFER_NEXT_ASSETS", tabType);
                    break;
                case "6":
                    BasePresenter.reportProductStats("MONTHREGULAR_TRANSFER_NEXT_ASSETS", tabType);
                    break;
                case "7":
                    BasePresenter.reportProductStats("QUARTERREGULAR_TRANSFER_NEXT_ASSETS", tabType);
                    break;
                case "2":
                    BasePresenter.reportProductStats("YEARREGULAR_TRANSFER_NEXT_ASSETS", tabType);
                    break;
            }
        } else if ("3".equals(productType)) {
            switch (tabType) {
                case "1":
                    // Product code "3" selects the plain ..._TRANSFER_NEXT names with no suffix.
                    BasePresenter.reportProductStats("CURRENT_TRANSFER_NEXT", tabType);
                    break;
                case "6":
                    BasePresenter.reportProductStats("MONTHREGULAR_TRANSFER_NEXT", tabType);
                    break;
                case "7":
                    BasePresenter.reportProductStats("QUARTERREGULAR_TRANSFER_NEXT", tabType);
                    break;
                case "2":
                    BasePresenter.reportProductStats("YEARREGULAR_TRANSFER_NEXT", tabType);
                    break;
            }
        } else if ("4".equals(productType)) {
            // Product code "4" adds MOVABLE to each name; any productType outside "1" to "4", or
            // any tabType outside "1", "6", "7", "2" (for example "3"), ends the method with no
            // report.
            switch (tabType) {
                case "1":
                    BasePresenter.reportProductStats("CURRENT_MOVABLE_TRANSFER_NEXT", tabType);
                    break;
                case "6":
                    BasePresenter.reportProductStats("MONTHREGULAR_MOVABLE_TRANSFER_NEXT", tabType);
                    break;
                case "7":
                    BasePresenter.reportProductStats("QUARTERREGULAR_MOVABLE_TRANSFER_NEXT", tabType);
                    break;
                case "2":
                    BasePresenter.reportProductStats("YEARREGULAR_MOVABLE_TRANSFER_NEXT", tabType);
                    break;
            }
        }
    }

    /**
     * Uses the same allow-list scheme as trackButtonClick for the four bind and ticket actions:
     * the event name equals actionType, the second argument is "0", a null actionType throws and
     * unknown strings are dropped.
     */
    public static void trackBindButtonClick(String actionType) {
        switch (actionType) {
            case "BIND_STEP_BUTTON_NEXT":
                BasePresenter.reportProductStats("BIND_STEP_BUTTON_NEXT", "0");
                break;
            case "BIND_SUCESS_BUTTON_NEXT":
                BasePresenter.reportProductStats("BIND_SUCESS_BUTTON_NEXT", "0");
                break;
            case "USE_TICKET_BUTTON_NEXT":
                BasePresenter.reportProductStats("USE_TICKET_BUTTON_NEXT", "0");
                break;
            case "BIND_MONEY_BUTTON_NEXT":
                BasePresenter.reportProductStats("BIND_MONEY_BUTTON_NEXT", "0");
                break;
        }
    }

    /**
     * Repeats trackTransferSelect's productType and tabType dispatch with its own name table, so
     * any change to the code scheme has to be made in all four transfer methods alike. Example:
     * ("4", "2") reports ("YEARREGULAR_MOVABLE_TRANSFER_INSTANT", "2").
     */
    public static void trackRegularTransferInstant(String productType, String tabType) {
        // Here product code "1" prefixes REGULAR_TRANSFER_, and code "3" further down adds the
        // _PRODUCT_DETAILS suffix, unlike the bare names trackTransferSelect uses for "3".
        if ("1".equals(productType)) {
            switch (tabType) {
                case "1":
                    BasePresenter.reportProductStats("REGULAR_TRANSFER_CURRENT", tabType);
                    break;
                case "6":
                    BasePresenter.reportProductStats("REGULAR_TRANSFER_MONTH", tabType);
                    break;
                case "7":
                    BasePresenter.reportProductStats("REGULAR_TRANSFER_QUARTER", tabType);
                    break;
                case "2":
                    BasePresenter.reportProductStats("REGULAR_TRANSFER_YEAR", tabType);
                    break;
            }
        } else if ("2".equals(productType)) {
            switch (tabType) {
                case "1":
                    BasePresenter.reportProductStats("CURRENT_TRANSFER_INSTANT_ASSETS", tabType);
                    break;
                case "6":
                    BasePresenter.reportProductStats("MONTHREGULAR_TRANSFER_INSTANT_ASSETS", tabType);
                    break;
                case "7":
                    BasePresenter.reportProductStats("QUARTERREGULAR_TRANSFER_INSTANT_ASSETS", tabType);
                    break;
                case "2":
                    BasePresenter.reportProductStats("YEARREGULAR_TRANSFER_INSTANT_ASSETS", tabType);
                    break;
            }
        } else if ("3".equals(productType)) {
            switch (tabType) {
                case "1":
                    BasePresenter.reportProductStats("CURRENT_TRANSFER_INSTANT_PRODUCT_DETAILS", tabType);
                    break;
                case "6":
                    BasePresenter.reportProductStats("MONTHREGULAR_TRANSFER_INSTANT_PRODUCT_DETAILS", tabType);
                    break;
                case "7":
                    BasePresenter.reportProductStats("QUARTERREGULAR_TRANSFER_INSTANT_PRODUCT_DETAILS", tabType);
                    break;
                case "2":
                    BasePresenter.reportProductStats("YEARREGULAR_TRANSFER_INSTANT_PRODUCT_DETAILS", tabType);
                    break;
            }
        } else if ("4".equals(productType)) {
            switch (tabType) {
                case "1":
                    BasePresenter.reportProductStats("CURRENT_MOVABLE_TRANSFER_INSTANT", tabType);
                    break;
                case "6":
                    BasePresenter.reportProductStats("MONTHREGULAR_MOVABLE_TRANSFER_INSTANT", tabType);
                    break;
                case "7":
                    BasePresenter.reportProductStats("QUARTERREGULAR_MOVABLE_TRANSFER_INSTANT", tabType);
                    break;
                case "2":
                    BasePresenter.reportProductStats("YEARREGULAR_MOVABLE_TRANSFER_INSTANT", tabType);
                    break;
            }
        }
    }

    /**
     * Applies the same two-level dispatch to the confirm step, e.g. ("1", "1") reports
     * ("REGULAR_TRANSFER_CONFIRM_CURRENT", "1") and ("3", "6") reports
     * ("MONTHREGULAR_TRANSFER_CONFIRM", "6").
     */
    public static void trackRegularTransferConfirm(String productType, String tabType) {
        if ("1".equals(productType)) {
            switch (tabType) {
                case "1":
                    BasePresenter.reportProductStats("REGULAR_TRANSFER_CONFIRM_CURRENT", tabType);
                    break;
                case "6":
                    BasePresenter.reportProductStats("REGULAR_TRANSFER_CONFIRM_MONTH", tabType);
                    break;
                case "7":
                    BasePresenter.reportProductStats("REGULAR_TRANSFER_CONFIRM_QUARTER", tabType);
                    break;
                case "2":
                    BasePresenter.reportProductStats("REGULAR_TRANSFER_CONFIRM_YEAR", tabType);
                    break;
            }
        } else if ("2".equals(productType)) {
            switch (tabType) {
                case "1":
                    BasePresenter.reportProductStats("CURRENT_TRANSFER_CONFIRM_ASSETS", tabType);
                    break;
                case "6":
                    BasePresenter.reportProductStats("MONTHREGULAR_TRANSFER_CONFIRM_ASSETS", tabType);
                    break;
                case "7":
                    BasePresenter.reportProductStats("QUARTERREGULAR_TRANSFER_CONFIRM_ASSETS", tabType);
                    break;
                case "2":
                    BasePresenter.reportProductStats("YEARREGULAR_TRANSFER_CONFIRM_ASSETS", tabType);
                    break;
            }
        } else if ("3".equals(productType)) {
            switch (tabType) {
                case "1":
                    BasePresenter.reportProductStats("CURRENT_TRANSFER_CONFIRM", tabType);
                    break;
                case "6":
                    BasePresenter.reportProductStats("MONTHREGULAR_TRANSFER_CONFIRM", tabType);
                    break;
                case "7":
                    BasePresenter.reportProductStats("QUARTERREGULAR_TRANSFER_CONFIRM", tabType);
                    break;
                case "2":
                    BasePresenter.reportProductStats("YEARREGULAR_TRANSFER_CONFIRM", tabType);
                    break;
            }
        } else if ("4".equals(productType)) {
            // As in the other transfer methods, a null tabType throws only after this product
            // branch is chosen.
            switch (tabType) {
                case "1":
                    BasePresenter.reportProductStats("CURRENT_MOVABLE_TRANSFER_CONFIRM", tabType);
                    break;
                case "6":
                    BasePresenter.reportProductStats("MONTHREGULAR_MOVABLE_TRANSFER_CONFIRM", tabType);
                    break;
                case "7":
                    BasePresenter.reportProductStats("QUARTERREGULAR_MOVABLE_TRANSFER_CONFIRM", tabType);
                    break;
                case "2":
                    BasePresenter.reportProductStats("YEARREGULAR_MOVABLE_TRANSFER_CONFIRM", tabType);
                    break;
            }
        }
    }

    /**
     * Applies the same dispatch to the verify-success event. Under product code "1" the tab "1"
     * name starts with CURRENT_ while "6", "7" and "2" start with REGULAR_TRANSFER_, so the names
     * do not share one prefix and each case has to be read on its own.
     */
    public static void trackTransferVerifySuccess(String productType, String tabType) {
        if ("1".equals(productType)) {
            switch (tabType) {
                case "1":
                    BasePresenter.reportProductStats("CURRENT_TRANSFER_VERIFY_SUCESS", tabType);
                    break;
                case "6":
                    BasePresenter.reportProductStats("REGULAR_TRANSFER_MONTH_VERIFY_SUCESS", tabType);
                    break;
                case "7":
                    BasePresenter.reportProductStats("REGULAR_TRANSFER_QUARTER_VERIFY_SUCESS", tabType);
                    break;
                case "2":
                    BasePresenter.reportProductStats("REGULAR_TRANSFER_YEAR_VERIFY_SUCESS", tabType);
                    break;
            }
        } else if ("2".equals(productType)) {
            // Example: ("2", "7") reports ("QUARTERREGULAR_TRANSFER_VERIFY_SUCESS_ASSETS", "7").
            switch (tabType) {
                case "1":
                    BasePresenter.reportProductStats("CURRENT_TRANSFER_VERIFY_SUCESS_ASSETS", tabType);
                    break;
                case "6":
                    BasePresenter.reportProductStats("MONTHREGULAR_TRANSFER_VERIFY_SUCESS_ASSETS", tabType);
                    break;
                case "7":
                    BasePresenter.reportProductStats("QUARTERREGULAR_TRANSFER_VERIFY_SUCESS_ASSETS", tabType);
                    break;
                case "2":
                    BasePresenter.reportProductStats("YEARREGULAR_TRANSFER_VERIFY_SUCESS_ASSETS", tabType);
                    break;
            }
        } else if ("3".equals(productType)) {
            // Product code "3" again selects the _PRODUCT_DETAILS names, matching
            // trackRegularTransferInstant rather than trackTransferSelect.
            switch (tabType) {
                case "1":
                    BasePresenter.reportProductStats("CURRENT_TRANSFER_VERIFY_SUCESS_PRODUCT_DETAILS", tabType);
                    break;
                case "6":
                    BasePresenter.reportProductStats("MONTHREGULAR_TRANSFER_VERIFY_SUCESS_PRODUCT_DETAILS", tabType);
                    break;
                case "7":
                    BasePresenter.reportProductStats("QUARTERREGULAR_TRANSFER_VERIFY_SUCESS_PRODUCT_DETAILS", tabType);
                    break;
                case "2":
                    BasePresenter.reportProductStats("YEARREGULAR_TRANSFER_VERIFY_SUCESS_PRODUCT_DETAILS", tabType);
                    break;
            }
        } else if ("4".equals(productType)) {
            switch (tabType) {
                case "1":
                    BasePresenter.reportProductStats("CURRENT_MOVABLE_TRANSFER_VERIFY_SUCESS", tabType);
                    break;
                case "6":
                    BasePresenter.reportProductStats("MONTHREGULAR_MOVABLE_TRANSFER_VERIFY_SUCESS", tabType);
                    break;
                case "7":
                    BasePresenter.reportProductStats("QUARTERREGULAR_MOVABLE_TRANSFER_VERIFY_SUCESS", tabType);
                    break;
                case "2":
                    BasePresenter.reportProductStats("YEARREGULAR_MOVABLE_TRANSFER_VERIFY_SUCESS", tabType);
                    break;
            }
        }
    }

    /**
     * Allow-list for the seven year-regular transfer and password actions; unlike the other click
     * methods it reports the caller's pageId, passed on unchanged, in place of "0". Example:
     * ("SAFE_TRANSFER_YEAR_REGULAR_BUTTON", "p1") reports ("SAFE_TRANSFER_YEAR_REGULAR_BUTTON",
     * "p1").
     */
    public static void trackDailyGainTransferButton(String actionType, String pageId) {
        // A null actionType throws here as in the other String switches, while pageId goes through
        // no check before it reaches reportProductStats.
        switch (actionType) {
            case "DAILYGAIN_ONE_BUTTON_TRANSFER_YEAR_REGULAR":
                BasePresenter.reportProductStats("DAILYGAIN_ONE_BUTTON_TRANSFER_YEAR_REGULAR", pageId);
                break;
            case "SAFE_ONE_BUTTON_TRANSFER_YEAR_REGULAR":
                BasePresenter.reportProductStats("SAFE_ONE_BUTTON_TRANSFER_YEAR_REGULAR", pageId);
                break;
            case "DAILYGAIN_TRANSFER_YEAR_REGULAR_BUTTON":
                BasePresenter.reportProductStats("DAILYGAIN_TRANSFER_YEAR_REGULAR_BUTTON", pageId);
                break;
            case "SAFE_TRANSFER_YEAR_REGULAR_BUTTON":
                BasePresenter.reportProductStats("SAFE_TRANSFER_YEAR_REGULAR_BUTTON", pageId);
                break;
            case "DAILYGAIN_CONFIRM_TRANSFER_YEAR_REGULAR_BUTTON":
                BasePresenter.reportProductStats("DAILYGAIN_CONFIRM_TRANSFER_YEAR_REGULAR_BUTTON", pageId);
                break;
            case "SAFE_CONFIRM_TRANSFER_YEAR_REGULAR_BUTTON":
                BasePresenter.reportProductStats("SAFE_CONFIRM_TRANSFER_YEAR_REGULAR_BUTTON", pageId);
                break;
            // This last case is the only one not named after a button, yet it is matched and
            // reported in exactly the same way as the others.
            case "INPUT_PASSORD_SUCESS":
                BasePresenter.reportProductStats("INPUT_PASSORD_SUCESS", pageId);
                break;
        }
    }
}
