package com.talvilin.mjsdk_business;

/**
 * Wrapper class for the resources in this library.
 */
public final class R {

  private R() {
  }
}
