/*
 * Carries one game role's profile as public mutable fields (server, guild membership, level, VIP
 * level, power and registration time), all set together by the constructor.
 */
package com.ixralio.bt.qipa.vo;

/**
 * 角色vo
 *
 */
public class UserVO
{
	/**
	 * Arguments are positional and several neighbours share a type, so swapping level and roleId,
	 * or guildTitle and power, still compiles; level and vipLevel are strings while guildTitle,
	 * guildId and power are ints.
	 */
	public UserVO(String serverId, int guildTitle, String guildName,String level, String roleId, String roleName, String sex, int power,
	        String vipLevel, int guildId, long registTime, String serverName, String action)
	{
	    super();
	    this.serverId = serverId;
	    this.guildTitle = guildTitle;
	    this.guildName = guildName;
	    this.roleId = roleId;
	    this.roleName = roleName;
	    this.sex = sex;
	    this.power = power;
	    this.level = level;
	    this.vipLevel = vipLevel;
	    this.guildId = guildId;
	    this.registTime = registTime;
	    this.serverName = serverName;
	    this.action = action;
	}

	/**
     * 服务器ID
     */
	public String serverId;
	
	
	/**
	 * 军团职位
	 */
	public int guildTitle;
	
	/**
	 * 军团名
	 */
	public String guildName;	
	
	/**
	 * 角色ID
	 */
	public String roleId;
		
	/**
	 * 角色名
	 */
	public String roleName;
	
	/**
	 * 性别
	 */
	public String sex;
	
	/**
	 * 战力系数值
	 */
	public int power;
	
	/**
	 * 等级
	 */
	public String level;
	
	/**
	 * Vip等级
	 */
	public String vipLevel;
	
	/**
	 * 军团ID
	 */
	public int guildId;

	/**
	 * 注册时间
	 */
	public long registTime;
	
	/**
	 * 服务器名称
	 */
	public String serverName;
	
	/**
	 * 平台 渠道
	 */
	public String action;
}
