/*
 * Holds the UC channel's fixed ids and API key. The tests expect cpId and the API key to reach
 * each pay request's custom info.
 */
package com.zenlanor.mrd.constant;

/**
 * The UC channel's ids, read by UCAgent. Placeholders: put the ids that UC gives the game here.
 */
public class Constant {

	public final static int Cpid_UC = 10000;
	public final static int Gameid_UC = 100000;
	public final static int Serverid_UC = 1000;
	public final static String ApiKey_UC = "YOUR_UC_API_KEY";
}
