/*
 * Password-update login condition that carries its own configuration tree.
 */
package com.obtelio.mobile.volleyws.messages.auth;

public class UpdatePassword {

    public AppConfigTreeDTO appConfigTree;
}
