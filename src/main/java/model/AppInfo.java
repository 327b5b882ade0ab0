package model;

/**
 * An app shown in the "more" screen's list.
 */
public class AppInfo {
}
