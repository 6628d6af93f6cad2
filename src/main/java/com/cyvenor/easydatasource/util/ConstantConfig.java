/*
 * Gathers the integer and string constants shared by the data-source code: status and error codes,
 * task, business and cache-policy kinds, P2P type, priority, state and DNS choices, and log
 * levels. Nothing here holds state or runs logic. Callers compare against these values or pass
 * them along.
 */
package com.cyvenor.easydatasource.util;

public class ConstantConfig {
	// MGDataSource version
	public static final String VERSION = "P2PSDK-1.3.1_5_ott";

	public static final String TAG = "MG_EASY_DATA";

	/*
	 * DataSource statuses
	 */
	public static final int MGDS_ERR_OK = 0;
	/**
	 * Status codes are negative and grouped by tens: -1 to -5 general, -10 to -14 setup, -20 to
	 * -24 task, -31 to -36 read and file, and -40 to -44 pre-task. Only MGDS_ERR_OK is zero.
	 */
	public static final int MGDS_ERR_FAILED = -1;
	public static final int MGDS_ERR_INVALID_PARAMS = -2;
	public static final int MGDS_ERR_BUFFER_NOT_ENOUGH = -3;
	public static final int MGDS_ERR_OUT_OF_MEMORY = -4;
	public static final int MGDS_ERR_NULL_PTR = -5;

	public static final int MGDS_ERR_UNINIT = -10;
	public static final int MGDS_ERR_INIT_REPEAT = -11;
	public static final int MGDS_ERR_PROXY_FAILED = -12;
	public static final int MGDS_ERR_CACHEMGR_FAILED = -13;
	public static final int MGDS_ERR_DISABLED = -14;

	public static final int MGDS_ERR_TASK_CREATE_FAILED = -20;
	public static final int MGDS_ERR_TASK_NOT_EXIST = -21;
	public static final int MGDS_ERR_TASK_UNAVAIBLE = -22;
	public static final int MGDS_ERR_TASK_UNSUPPORT_URL = -23;
	public static final int MGDS_ERR_TASK_OUT_OF_LIMIT = -24;

	public static final int MGDS_ERR_READ_AGAIN = -31;
	public static final int MGDS_ERR_READ_NO_FILE = -32;
	public static final int MGDS_ERR_READ_OUT_OF_RANGE = -33;
	public static final int MGDS_ERR_FOPEN_FAILED = -34;
	public static final int MGDS_ERR_FWRITE_FAILED = -35;
	public static final int MGDS_ERR_DATA_CHAOS = -36;

	public static final int MGDS_ERR_PRETASK_DISABLE = -40;
	public static final int MGDS_ERR_PRETASK_AGAIN = -41;
	public static final int MGDS_ERR_PRETASK_ABANDON = -42;
	public static final int MGDS_ERR_PRETASK_OUT_OF_LIMIT = -43;
	public static final int MGDS_ERR_PRETASK_DISK_DISABLE = -44;

	/*
	 * DataSource statuses end
	 */

	/*
	 * DataSource task types
	 */
	public static final int TASK_TYPE_UNKNOW = 0;
	public static final int TASK_TYPE_HLS = 1;
	public static final int TASK_TYPE_MP4 = 2;

	/*
	 * DataSource business types
	 */
	public static final int BUSINESS_TYPE_UNKNOWN = 0x01;
	/**
	 * Each business type is a single bit, so a combined value such as VOD | LIVE = 0x12 keeps both
	 * parts distinguishable.
	 */
	public static final int BUSINESS_TYPE_VOD = 0x02;
	public static final int BUSINESS_TYPE_IMERSION = 0x04;
	public static final int BUSINESS_TYPE_OFFLINEDOWNLOAD = 0x08;
	public static final int BUSINESS_TYPE_LIVE = 0x10;

	/*
	 * DataSource cache policies
	 */
	public static final int CACHE_POLICY_NORMAL = 0;
	/**
	 * Cache policies are plain values rather than bits. PREHEAT 0x03 equals BEFOREAD | ONLYCDN, so
	 * these values cannot be combined without ambiguity.
	 */
	public static final int CACHE_POLICY_BEFOREAD = 0x01;
	public static final int CACHE_POLICY_ONLYCDN = 0x02;
	public static final int CACHE_POLICY_PREHEAT = 0x03;
	public static final int CACHE_POLICY_OFFLINECACHE = 0x04;

	/*
	 * P2P types
	 */
	// # yunfan
	public static final int TYPE_P2P_YUNFAN = 0;
	// # mgtv
	public static final int TYPE_P2P_MGTV = 1;

	/*
	 * P2P task priority
	 */
	public static final int IMMEDIATE_TASK_PRIORITY = 3;
	/**
	 * Numeric order does not follow the names: HIGH is 0, MEDIUM 1, LOW 2 and IMMEDIATE 3, so
	 * sorting by value puts IMMEDIATE after LOW.
	 */
	public static final int HIGH_TASK_PRIORITY = 0;
	public static final int MEDIUM_TASK_PRIORITY = 1;
	public static final int LOW_TASK_PRIORITY = 2;

	/*
	 * P2P task states
	 */
	// The prepare state
	public static final int TASK_STATE_PREPARE = 1;
	// The running state
	public static final int TASK_STATE_RUNNING = 2;
	// The paused state
	public static final int TASK_STATE_PAUSED = 4;
	// The stop state.
	public static final int TASK_STATE_STOPED = 16;
	// The resume state
	public static final int TASK_STATE_RESUME = 8;

	/*
	 * P2P DNS types
	 */
	public static final int DNS_IPv4 = 0;
	public static final int DNS_IPv6 = 1;
	/**
	 * DNS_ALL is its own value 2, not DNS_IPv4 | DNS_IPv6, which would be 1.
	 */
	public static final int DNS_ALL = 2;

	/*
	 * The Log level
	 */
	public static final int LOG_LEVEL_NONE = 0;
	/**
	 * Log levels rise with severity from VERBOSE 1 to ERROR 5, with NONE at 0.
	 */
	public static final int LOG_LEVEL_VERBOSE = 1;
	public static final int LOG_LEVEL_DEBUG = 2;
	public static final int LOG_LEVEL_INFO = 3;
	public static final int LOG_LEVEL_WARN = 4;
	public static final int LOG_LEVEL_ERROR = 5;

	/*
	 * ERROR RETURN CODE
	 */
	public static final int ERROR_LOAD = -10000;
	public static final int ERROR_EMPTY = -10001;
	public static final int ERROR_CREATE_TASK = -10002;
	public static final int ERROR_LOCAL_PORT = -10003;
	public static final int ERROR_RUN_TASK = -10004;

}
