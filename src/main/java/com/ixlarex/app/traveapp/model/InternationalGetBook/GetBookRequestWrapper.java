package com.ixlarex.app.traveapp.model.InternationalGetBook;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * Request for booking an international LCC round trip: login, the booking input and the user
 * track id. Serializable, so it travels whole in an Intent from the search result to the ticket.
 */
public class GetBookRequestWrapper implements Serializable {
    @Expose
    private Authentication Authentication;
    @Expose
    public BookInput LCCBookInput;
    @Expose
    public String UserTrackId;

    public void setAuthentication(Authentication authentication) {
        Authentication = authentication;
    }

    public static class Authentication implements Serializable {
        @Expose
        private String LoginId;
        @Expose
        private String Password;

        public void setLoginId(String loginId) {
            LoginId = loginId;
        }

        public void setPassword(String password) {
            Password = password;
        }
    }
}
