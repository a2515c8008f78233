/*
 * Plain mutable holder for one order; each field keeps Java's default (null, 0 or 0.0) until its
 * setter is called, and no setter checks its value.
 */
package com.talveto.component.pay;

/**
 * One order: what is bought, by whom and for how much.
 */
public class PayInfo {

	private String tradeId;
	private String productId;
	private String productName;
	/**
	 * Price of one unit in yuan; the 360 pay sends price times count in fen, so 2.5 with count 3
	 * goes out as "750".
	 */
	private double price;
	/**
	 * Number of units in the order, multiplied with price to get the total.
	 */
	private int count;
	private String uid;
	private int roleLevel;
	private double roleBalance;
	private String serverId;
	private String extension;

	public String getTradeId() {
		return tradeId;
	}

	public void setTradeId(String tradeId) {
		this.tradeId = tradeId;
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

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public int getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(int roleLevel) {
		this.roleLevel = roleLevel;
	}

	public double getRoleBalance() {
		return roleBalance;
	}

	public void setRoleBalance(double roleBalance) {
		this.roleBalance = roleBalance;
	}

	public String getServerId() {
		return serverId;
	}

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}
}
