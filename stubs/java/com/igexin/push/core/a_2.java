package com.igexin.push.core;

/**
 * Stand-in for a class of the GeTui push SDK's core that the app's GTReceiver names in a log line.
 * Nothing else of it is used.
 */
public class a_2 {
}
