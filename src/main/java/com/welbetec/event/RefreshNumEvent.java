/*
 * Empty class with no fields or methods, so its type is its only content.
 */
package com.welbetec.event;

public class RefreshNumEvent {
}
