/*
 * Holds one private enabled flag, which starts out false.
 */
package com.galvovo.core.net;

public class RequestState {
	
	/**
	 * 充许
	 */
	private boolean enabled = false;
	
}
