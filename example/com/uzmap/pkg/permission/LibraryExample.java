package com.uzmap.pkg.permission;

import com.uzmap.pkg.permission2.PermissionResultParser;

import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.PrintStream;

/**
 * Prints what the library's permission calls return for the permissions named on the command
 * line, each as NAME (granted) or NAME=denied.
 */
public class LibraryExample {

	public static void main(String[] args) throws Exception {
		PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
		String[] names = new String[args.length];
		int[] grantResults = new int[args.length];
		for (int i = 0; i < args.length; i++) {
			String[] parts = args[i].split("=", 2);
			names[i] = parts[0];
			grantResults[i] = parts.length > 1 && parts[1].equals("denied") ? -1 : 0;
			String group = Permission.getGroupByPermission(names[i]);
			out.println(names[i] + ": group " + group + ", first of its group " + Permission.findByGroup(group));
		}
		PermissionResults results = PermissionResultParser.parseResults(1, names, grantResults);
		out.println("results " + results.toJson());
		out.println("denied " + results.getDeniedPermissions());
	}
}
