/*
 * Plain mutable holder of one access (client IP, access time and browser name), each read and
 * written through its own accessor and null until set.
 */
package estatistica;

import java.util.Date;

public class Acesso {

    private String ip;
    private Date data;
    private String browser;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public String getBrowser() {
        return browser;
    }

    public void setBrowser(String browser) {
        this.browser = browser;
    }
}
