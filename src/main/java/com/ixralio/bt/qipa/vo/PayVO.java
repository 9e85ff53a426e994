/*
 * Holds the details of one payment as public mutable fields, filled once by the constructor and
 * read directly by callers; toString renders every field into one line of text.
 */
package com.ixralio.bt.qipa.vo;

/**
 * 
 * 支付信息
 *
 */
public class PayVO
{

	/**
	 * 
	 * @param serverID
	 * @param cpOrderID
	 * @param amount
	 * @param payBussType
	 * @param roleId
	 * @param roleName
	 * @param roleLevel
	 * @param productName
	 * @param productCount
	 */
	public PayVO(String serverID, String cpOrderID, int amount, String payBussType, String roleId, String roleName, String roleLevel,
	        String productName, int productCount)
	{
	    super();
	    this.serverID = serverID;
	    // The caller's order ID is stored as objectID, not under its parameter name, so code that
	    // reads the order ID must use objectID.
	    this.objectID = cpOrderID;
	    this.amount = amount;
	    this.roleId = roleId;
	    this.roleName = roleName;
	    this.roleLevel = roleLevel;
	    this.productName = productName;
	    // The payment business type has no field of its own and lands in extraStr; it is the
	    // fourth constructor argument even though it is assigned late.
	    this.extraStr = payBussType;
	    this.productCount = productCount;
	}
    /**
     * 服务器ID
     */
	public String serverID;
	
	/**
     * 订单ID
     */
	public String objectID ;
	
	/**
	 * 充值金额
	 */
	public int amount;
	
	/**
	 * 角色ID
	 */
	public String roleId;
	
	/**
	 * 角色名
	 */
	public String roleName;
	
	/**
	 * 角色等级
	 */
	public String roleLevel; 
	
	/**
	 * 商品名(充值点名称)
	 */
	public String productName;
	
	/**
	 * 附加字符串
	 */
	public String extraStr;
	
	/**
	 * 商品数量
	 */
	public int productCount;
	
	@Override
	public String toString()
	{
	    // Only serverID is wrapped in quotes; the other strings print bare, and a null field
	    // prints as null, e.g. serverID "s1" and amount 600 give PayVO{serverID='s1',
	    // objectID=..., amount=600, ...}.
	    return "PayVO{" +
	    		"serverID='" + serverID + '\'' +
	            ", objectID=" + objectID +
	            ", amount=" + amount +
	            ", extraStr=" + extraStr +
	            ", roleId=" + roleId +
	            ", roleName=" + roleName +
	            ", roleLevel=" + roleLevel +
	            ", productName=" + productName +
	            ", productCount=" + productCount +
	            '}';
	}
}
