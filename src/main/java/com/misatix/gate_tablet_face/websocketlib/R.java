package com.misatix.gate_tablet_face.websocketlib;

public final class R {

  private R() {}

  public static final class string {

    public static final int app_name=0x7f12003a;
    private string() {}
  }

}
