/*
 * Plain holder of one purchase's amount and product, all as strings.
 */
package com.dralato.release.model;

/**
 * One purchase; money is in cents.
 */
public class GamePayInfo {
    /**
     * Whole cents as a decimal string; PayAdapter turns 19.99 yuan into "1999" by rounding amount
     * times 100.
     */
    private String money;
    private String productName;
    private String productId;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
