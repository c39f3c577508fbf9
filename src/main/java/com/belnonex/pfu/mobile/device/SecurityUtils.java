/*
 * Static helpers for the device link. encodePassword turns a 1 to 16 character password into a
 * 48-byte block of decimal digits padded with zeros, returning null for any input it rejects.
 * isValidIpAddress checks for a four-number dotted address string.
 */
package com.belnonex.pfu.mobile.device;

import java.nio.ByteBuffer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class SecurityUtils {
	public static byte[] encodePassword(String password)
	{
		// Locks on the class object, so concurrent calls run one at a time.
		synchronized(SecurityUtils.class)
		{
			PFULog.getInstance().addLog("", "Method : Begin", 3);
			if (password == null) 
			{
				PFULog.getInstance().addLog("", " password null End", 3);
				return null;
			}
			// Accepts 1 to 16 characters, which keeps the index within the 16-character key used
			// below.
			if (password.length() == 0 || 16 < password.length()) 
			{
				PFULog.getInstance().addLog("", " password length error End", 3);
				return null;
			}

			if (0 <= password.indexOf('\u00a5')) 
			{										// Yen Sign
				// replace swaps every occurrence of that character, so all such signs become
				// backslashes, not just the first.
				password = password.replace(password.charAt(password.indexOf('\u00a5')), '\\');
			}
			if (0 <= password.indexOf('\u20a9')) 
			{										// Won Sign
				password = password.replace(password.charAt(password.indexOf('\u20a9')), '\\');
			}
		
			StringBuffer buf = new StringBuffer();
			String key = "pFusCANsNapFiPfu";
			for( int i=0 ; i<password.length() ; i++ )
			{
				// Each sum is written in decimal with no separator, so the number of digits per
				// character varies; a 16-character password whose sums all have three digits
				// yields exactly 48 bytes.
				int tmp = (int)password.charAt(i) + (int)key.charAt(i) + 11;
				buf.append(Integer.toString( tmp ));
			}
			byte[] b = buf.toString().getBytes();
			// More than 48 digit bytes is rejected as a length error, not truncated.
			if (48 < b.length) 
			{
				PFULog.getInstance().addLog("", " password length error End", 3);
				return null;
			}
		
			// The result is always 48 bytes long; the positions after the digits hold zero bytes.
			ByteBuffer bb = ByteBuffer.allocate(48);
			bb.put(b);
		
			if(b.length < 48 ){
				for( int i = b.length ; i<48 ; i++){
					bb.put((byte)0);
				}
			}
			PFULog.getInstance().addLog("", "Method : End", 3);
			return bb.array();
		}
		
	}

	public static boolean isValidIpAddress(String IpAdress_str)
	{
		PFULog.getInstance().addLog("", "Method : Begin", 3);
		// Each of the four parts is a number from 0 to 255, and matches() requires the whole
		// string to fit, so surrounding spaces fail.
		final String IPADDRESS_PATTERN = "(2[5][0-5]|2[0-4]\\d|1\\d{2}|\\d{1,2})\\.(25[0-5]|2[0-4]\\d|1\\d{2}|\\d{1,2})\\.(25[0-5]|2[0-4]\\d|1\\d{2}|\\d{1,2})\\.(25[0-5]|2[0-4]\\d|1\\d{2}|\\d{1,2})";
		
		// Returns false for null or empty input before the pattern is compiled.
		if (IpAdress_str == null || IpAdress_str.equals(""))
		{
			return false;
		}

		Pattern pattern = Pattern.compile(IPADDRESS_PATTERN);
		Matcher matcher = pattern.matcher(IpAdress_str);
		PFULog.getInstance().addLog("", "Method : End", 3);		
		return matcher.matches();
	}	
}
