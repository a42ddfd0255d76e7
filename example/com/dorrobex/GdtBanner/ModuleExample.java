package com.dorrobex.GdtBanner;

import com.uzmap.pkg.uzcore.uzmodule.EngineHost;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the module as the engine does: each line of the file that -Dcalls names, "name {json}", is
 * a call of jsmethod_name. Prints each answer and the views over the page after it; at the end the
 * page closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleExample {

	@Test
	public void run() throws Exception {
		EngineHost host = new EngineHost(GdtModule.class);
		for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")), StandardCharsets.UTF_8)) {
			line = line.trim();
			if (line.isEmpty()) {
				continue;
			}
			int space = line.indexOf(' ');
			System.out.println("> " + line);
			System.out.print(host.call(space < 0 ? line : line.substring(0, space), space < 0 ? "{}" : line.substring(space + 1)));
			System.out.print(host.views());
		}
		host.clean();
		System.out.println("> onClean");
		System.out.print(host.views());
	}
}
