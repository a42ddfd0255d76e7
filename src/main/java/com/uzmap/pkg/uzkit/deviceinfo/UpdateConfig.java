package com.uzmap.pkg.uzkit.deviceinfo;

/**
 * The update server and an optional version that replaces the package's own.
 */
public final class UpdateConfig {

	private final String serverUrl;
	private final String customVersion;

	public UpdateConfig(String serverUrl, String customVersion) {
		this.serverUrl = serverUrl;
		this.customVersion = customVersion;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public boolean hasCustomVersion() {
		return !StringUtils.isEmpty(customVersion);
	}

	public String getCustomVersion() {
		return customVersion;
	}
}
