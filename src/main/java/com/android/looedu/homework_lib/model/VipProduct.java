/*
 * Holds a product's id, name and price, together with two per-user flags: whether the user has
 * picked it and whether they already bought it once.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;

public class VipProduct implements Serializable{

	private String productId;
	private float price;
	/**
	 * The bean accessors are isChecked and setChecked, so property-based mappers see a property
	 * named checked, while field-based ones use the name isChecked.
	 */
	private boolean isChecked;//用户是否是选择这个产品
	private String productName;
	private boolean alreadyBought;//该用户是否已经单次购买过该产品
	
	/**
	 * Leaves every field at its default: null strings, a 0.0 price and false flags.
	 */
	public VipProduct(){
		
	}
	/**
	 * Leaves productName null and both flags false.
	 */
	public VipProduct(String productId, float price) {
		super();
		this.productId = productId;
		this.price = price;
	}
	
	public VipProduct(boolean isChecked, String productId, String productName,
			float price, boolean alreadyBought) {
		super();
		this.isChecked = isChecked;
		this.productId = productId;
		this.productName = productName;
		this.price = price;
		this.alreadyBought = alreadyBought;
	}


	public boolean isChecked() {
		return isChecked;
	}
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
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
	public float getPrice() {
		return price;
	}
	public void setPrice(float price) {
		this.price = price;
	}
	public boolean isAlreadyBought() {
		return alreadyBought;
	}
	public void setAlreadyBought(boolean alreadyBought) {
		this.alreadyBought = alreadyBought;
	}
	
	
}
