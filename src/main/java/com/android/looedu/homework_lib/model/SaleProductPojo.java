/*
 * Describes one product under a sale policy: the policy and product ids and names, original and
 * discounted prices, a policy-price link id, a bought flag and an image URL. Prices are floats,
 * and each has two setters, an int one and a float one, that write the same field.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * 销售条款pojo
 */
public class SaleProductPojo implements Serializable {

    /**
     * 销售条款id
     */
    private String salePolicyId;

    /**
     * 销售条款名称
     */
    private String salePolicyName;

    /**
     * 销售产品id (例如图片id)
     */
    private String productId;

    /**
     * 销售产品名称
     */
    private String productName;

    /**
     * 销售原价
     */
    private float originalPrice;

    /**
     * 销售优惠价
     */
    private float price;

    /**
     * 销售条款产品关系id
     */
    private String salePolicyPriceId;

    /**
     * 是否已经购买该商品
     */
    private boolean alreadyBuy;

    /**
     * 图片地址
     */
    private String imgUrl;

    public String getSalePolicyId() {
        return salePolicyId;
    }

    public void setSalePolicyId(String salePolicyId) {
        this.salePolicyId = salePolicyId;
    }

    public String getSalePolicyName() {
        return salePolicyName;
    }

    public void setSalePolicyName(String salePolicyName) {
        this.salePolicyName = salePolicyName;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public float getOriginalPrice() {
        return originalPrice;
    }

    /**
     * An int argument widens to float, so setOriginalPrice(15) stores 15.0f; ints above 16777216
     * can lose precision, e.g. 16777217 is stored as 16777216.0f.
     */
    public void setOriginalPrice(int originalPrice) {
        this.originalPrice = originalPrice;
    }

    public float getPrice() {
        return price;
    }

    /**
     * Same widening as setOriginalPrice(int); a call with an int literal picks this overload, a
     * float literal picks setPrice(float).
     */
    public void setPrice(int price) {
        this.price = price;
    }

    public String getSalePolicyPriceId() {
        return salePolicyPriceId;
    }

    public void setSalePolicyPriceId(String salePolicyPriceId) {
        this.salePolicyPriceId = salePolicyPriceId;
    }

    public boolean isAlreadyBuy() {
        return alreadyBuy;
    }

    public void setAlreadyBuy(boolean alreadyBuy) {
        this.alreadyBuy = alreadyBuy;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * The float overload, stored unchanged; a call such as setOriginalPrice(9.9f) lands here.
     */
    public void setOriginalPrice(float originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setPrice(float price) {
        this.price = price;
    }
}
