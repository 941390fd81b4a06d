package com.cyrorel.exclusive.http;

/**
 * Thrown by ResponseConverter when the server answers status "-1" (login expired).
 */
public class LoginFaileException extends Exception {
    public LoginFaileException() {
    }
}
