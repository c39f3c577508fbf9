/*
 * Provides a single shared logger that filters messages by a numeric level and delivers each
 * accepted message as a local broadcast instead of writing it directly. Ordinary messages get a
 * timestamp plus the class, method and line of the first calling frame in the package; exceptions
 * are sent with their message and full stack trace. Both kinds use the same broadcast action and
 * extra key, so one receiver can collect them. setContext must be called before the first message
 * that passes the level check, because each broadcast obtains LocalBroadcastManager from the
 * stored context.
 */
package com.belnonex.pfu.mobile.device;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import java.text.SimpleDateFormat;
import java.util.Date;

class PFULog
{
	/**
	 * LOG 级别信息 定数-不打消息(level=0,所有都不打)
	 */
	public final static int LOG_LEVEL_NOLOG = 0;
	/**
	 * LOG 级别信息 定数-出错(level=1)
	 */
	public final static int LOG_LEVEL_ERROR = 1;
	/**
	 * LOG 级别信息 定数-信息(level=2)
	 */
	public final static int LOG_LEVEL_INFO = 2;
	/**
	 * LOG 级别信息 定数-调试信息(level=3,所有信息都打)
	 */
	public final static int LOG_LEVEL_DEBUG = 3;

	/**
	 * Created lazily by getInstance and kept for the life of the process.
	 */
	private static PFULog m_mylog = null;
	private static Context m_appContext = null;
	/**
	 * Starts at 1 (LOG_LEVEL_ERROR), so only messages passed with level 1 are sent until
	 * setLogLevel raises it.
	 */
	private int m_logLevel = 1;	// 日志级别

	/**
	 * 取得单例
	 */
	public static PFULog getInstance()
	{
		if (m_mylog == null) {
			m_mylog = new PFULog();
		}
		return m_mylog;
	}

	public static void setContext(Context ctx)
	{
		m_appContext = ctx;
	}

	/**
	 * 设定LOG级别
	 * @param level 级别数值
	 */
	public void setLogLevel(int level)
	{
		// Values outside 0 to 3 are ignored and the previous level is kept; for example,
		// setLogLevel(5) leaves it unchanged.
		if (level >= 0 && level <= 3) {
			m_logLevel = level;
		}
	}

	/**
	 * 取得LOG级别
	 * @return 级别数值
	 */
	public int getLogLevel()
	{
		return m_logLevel;
	}
	
	/**
	 * 输出一条日志,传入参数为String类型
	 * @param tag 日志消息Tag，可以为null
	 * @param text 日志消息
	 * @param level LOG级别
	 */
	public void addLog(String tag, String text, int level)
	{
		// Lower numbers are more severe: with the level at 2, calls with level 1 or 2 are sent and
		// level 3 is dropped; level 0 turns all output off.
		if (level <= m_logLevel) {
			printLogToFile(tag, text);
		}
	}

	/**
	 * 通过本地广播输出异常信息
	 */
	public void printExceptionLog(Throwable ex, int level)
	{
		if (level <= m_logLevel) {
			if (ex == null) {
				return;
			}
			String str = null;
			// Each stack frame is appended on its own "at ..." line after the message header.
			if (ex.getMessage() != null) {
				str = "Throw an Exception : Message " + ex.getMessage();
			} else {
				str = "Throw an Exception : ";
			}
			StackTraceElement[] se = ex.getStackTrace();
			for (int i = 0; i < se.length; i++) {
				str += "\nat " + se[i].toString();
			}
			LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(m_appContext);
			Intent intent = new Intent("com.belnonex.pfu.mobile.device.notify.PfuLogOutput.msg");
			intent.putExtra("com.belnonex.pfu.mobile.device.notify.PfuLogOutput.data", str);
			broadcaster.sendBroadcast(intent);
		}
	}

	/**
	 * 通过本地广播输出一行日志信息
	 * @param tag 日志消息Tag，可以为null
	 * @param str 要输出的字符串
	 */
	private void printLogToFile(String tag, String str)
	{
		String strTime = null;
		try {
			Date currentTime = new Date();
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
			// If formatting fails, strTime stays null and the word "null" appears in the output
			// instead of a time.
			strTime = formatter.format(currentTime);
		} catch(Throwable e) {
		}

		// 查找调用方（本包内、非PFULog的第一个栈帧）
		StackTraceElement[] se = Thread.currentThread().getStackTrace();
		int i = 0;
		String strMethodName = "";
		String strClsName = "";
		int linenum = -1;
		// When no frame matches, class and method names stay empty and the line number stays -1.
		for (; i < se.length; i ++) {
			if (se[i].getClassName().contains("com.belnonex.pfu.mobile.device") 
					&& !se[i].getClassName().contains("PFULog")) {
				linenum = se[i].getLineNumber();
				strMethodName = se[i].getMethodName();
				strClsName = se[i].getClassName();
				break;
			}
		}

		String strPrt = "";
		// A null or empty tag is left out, so the text follows the timestamp directly.
		if (tag == null || "".equals(tag)) {
			strPrt = "at " + strClsName + "." + strMethodName + " (" 
						+ strTime + " " + str + ")" + "(Line:" + linenum + ")";
		} else {
			strPrt = "at " + strClsName + "." + strMethodName + " (" 
					+ strTime + " " + tag + " " + str + ")" + "(Line:" + linenum + ")";
		}

		LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(m_appContext);
		Intent intent = new Intent("com.belnonex.pfu.mobile.device.notify.PfuLogOutput.msg");
		intent.putExtra("com.belnonex.pfu.mobile.device.notify.PfuLogOutput.data", strPrt);
		broadcaster.sendBroadcast(intent);
	}
}
