/*
 * Plain data holder for the fetched app config. Every value, including the yes/no flags, is kept
 * as a string.
 */
package com.fennora.b;

public class AppConfig {

	public String change;
	public String changeLink;
	public String listLink;
	public String listLinkTemp;
	public String php;
	public String phpLink;
	public String enable;
	public String appLink;
}
