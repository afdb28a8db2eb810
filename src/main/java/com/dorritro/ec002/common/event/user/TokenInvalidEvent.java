/*
 * Carries an integer code and a tip text that describe an invalid token.
 */
package com.dorritro.ec002.common.event.user;

public class TokenInvalidEvent {

    public int tokenInvalidCode;

    public String tokenInvalidTips;

    public TokenInvalidEvent(int code,String tips) {
        this.tokenInvalidCode = code;
        this.tokenInvalidTips = tips;
    }
}
