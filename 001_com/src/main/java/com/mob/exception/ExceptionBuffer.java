package com.mob.exception;

import java.util.ArrayList;
import java.util.HashMap;

/** 
 * 异常记录的缓冲：名称列表与记录列表
 */
public final class ExceptionBuffer {

	/**
	 * Both lists start empty and are public, so callers change them directly.
	 */
	public ArrayList<String> names ;
	public ArrayList<HashMap<String, Object>> records ;

	public ExceptionBuffer() {
		names = new ArrayList<String>();
		records = new ArrayList<HashMap<String, Object>>();
	}
	
}
