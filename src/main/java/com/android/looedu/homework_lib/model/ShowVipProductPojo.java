/*
 * Groups a membership sale policy with its id, name, description and list of VipProduct entries,
 * exposed through plain getters and setters.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.List;

/**
 * 会员中产品
 */
public class ShowVipProductPojo implements Serializable {

    // 销售条款id
    private String salePolicyId;

    // 销售条款名称
    private String salePolicyName;

    // 销售条款描述
    private String salePolicyDesc;

    // 会员中的产品列表(图片列表)
    private List<VipProduct> products;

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

    public String getSalePolicyDesc() {
        return salePolicyDesc;
    }

    public void setSalePolicyDesc(String salePolicyDesc) {
        this.salePolicyDesc = salePolicyDesc;
    }

    public List<VipProduct> getProducts() {
        return products;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show through getProducts;
     * null is accepted and returned as is.
     */
    public void setProducts(List<VipProduct> products) {
        this.products = products;
    }
}
