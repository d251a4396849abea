/*
 * Key-event result for an air conditioner: the five state strings can only be written through
 * setters, while irdata can be both set and read, so irdata is the only value this class gives
 * back.
 */
package com.calvemex.weathers.entity;

/**
 * Air conditioner state returned with a key event, with the IR pattern to send.
 */
public class RemoteData {
    private String cmode;
    private String conoff;
    private String ctemp;
    private String cwind;
    private String cwinddir;
    private String irdata;

    public void setCmode(String cmode) {
        this.cmode = cmode;
    }

    public void setConoff(String conoff) {
        this.conoff = conoff;
    }

    public void setCtemp(String ctemp) {
        this.ctemp = ctemp;
    }

    public void setCwind(String cwind) {
        this.cwind = cwind;
    }

    public void setCwinddir(String cwinddir) {
        this.cwinddir = cwinddir;
    }

    public String getIrdata() {
        return irdata;
    }

    public void setIrdata(String irdata) {
        this.irdata = irdata;
    }
}
