/*
 * Plain mutable holder for three strings, releaseUrl, releaseMd5 and releaseVersionReadme, each
 * null until its setter runs. Getters and setters copy references and do no checking.
 */
package com.braredex.supersdk.model.bean;

public class UpdataResponse {

    private String releaseUrl;
    private String releaseMd5;
    private String releaseVersionReadme;

    public String getReleaseUrl() {
        return releaseUrl;
    }

    public void setReleaseUrl(String releaseUrl) {
        this.releaseUrl = releaseUrl;
    }

    public String getReleaseMd5() {
        return releaseMd5;
    }

    public void setReleaseMd5(String releaseMd5) {
        this.releaseMd5 = releaseMd5;
    }

    public String getReleaseVersionReadme() {
        return releaseVersionReadme;
    }

    public void setReleaseVersionReadme(String releaseVersionReadme) {
        this.releaseVersionReadme = releaseVersionReadme;
    }
}
