// Stand-in for the AppLovin MAX SDK: the error a load or show ends in.
package com.applovin.mediation;

public interface MaxError {

    int getCode();

    String getMessage();
}
