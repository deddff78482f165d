/*
 * Failure event; its message and action come from BaseResponse setters.
 */
package com.seldevo.mc.http.entity;

public class ResponseFailure extends BaseResponse {
}
