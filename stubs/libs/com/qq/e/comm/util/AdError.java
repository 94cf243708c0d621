/*
 * Stand-in for the GDT ad SDK (com.qq.e): AdError, the reason handed to onNoAD. The stand-in
 * always has an ad to show, so it never creates one.
 */
package com.qq.e.comm.util;

/**
 * Empty here; the SDK's AdError has getErrorCode and getErrorMsg.
 */
public class AdError {
}
