/*
 * Callbacks for applying an order search by brand and city, or by typed text.
 */
package com.ixreren.worker.order;

public interface OrderSeachInterface {
    void selectSearch(String brand, String city);
    void editSearch(String s);
}
