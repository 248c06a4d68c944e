/*
 * Tests Reader against the function A, B and C training and test CSV files on the class path. One
 * test captures what main prints, and one checks the row arrays the getters return. A third runs
 * main in a child JVM with a replaced functionA_Train.csv to check parsing and exit status.
 */
package set10107.data;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class ReaderTest
{
	@Test
	public void mainPrintsEachFileNameRowCountAndRows()
	{
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// main prints to System.out, so a buffer stands in for it, and the finally block puts it
		// back even if main throws.
		System.setOut(new PrintStream(printed, true));
		try
		{
			Reader.main(new String[0]);
		}
		finally
		{
			System.setOut(out);
		}
		// Every value prints followed by a comma and a space, and the trailing empty string keeps
		// the final newline.
		assertEquals(String.join("\n",
				"functionA_Train.csv", "2", "1.0, 2.0, 3.0, ", "4.0, 5.0, 6.0, ",
				"functionB_Train.csv", "3", "7.0, 8.0, ", "9.0, 10.0, ", "11.0, 12.0, ",
				"functionC_Train.csv", "2", "0.5, 1.5, ", "2.5, 3.5, ",
				"functionA_Test.csv", "1", "-1.0, -2.0, -3.0, ",
				"functionB_Test.csv", "2", "13.0, 14.0, ", "15.0, 16.0, ",
				"functionC_Test.csv", "1", "4.5, 5.5, ", ""), printed.toString());
	}

	@Test
	public void callsGiveEachFunctionsRowsAndNullForAnUnknownName()
	{
		assertArrayEquals(new double[][] {{1, 2, 3}, {4, 5, 6}}, Reader.getTrainingData("A"));
		assertArrayEquals(new double[][] {{7, 8}, {9, 10}, {11, 12}}, Reader.getTrainingData("B"));
		assertArrayEquals(new double[][] {{0.5, 1.5}, {2.5, 3.5}}, Reader.getTrainingData("C"));
		assertArrayEquals(new double[][] {{-1, -2, -3}}, Reader.getTestData("A"));
		assertArrayEquals(new double[][] {{13, 14}, {15, 16}}, Reader.getTestData("B"));
		assertArrayEquals(new double[][] {{4.5, 5.5}}, Reader.getTestData("C"));
		// D names no function, so each getter returns null.
		assertNull(Reader.getTrainingData("D"));
		assertNull(Reader.getTestData("D"));
	}

	// Every load failure ends the process, so these run Reader in a child JVM whose class path puts
	// a folder holding its own functionA_Train.csv ahead of the compiled classes.
	@Test
	public void parsingRulesAndErrorPaths(@TempDir Path dir) throws Exception
	{
		// Tabs and runs of spaces separate values, and whitespace-only lines are skipped, so this
		// file gives two rows of two.
		String[] run = run(dir, "1\t2\n \t\n  3   4 \n");
		assertEquals("0", run[0]);
		assertTrue(run[1].startsWith("functionA_Train.csv\n2\n1.0, 2.0, \n3.0, 4.0, \nfunctionB_Train.csv\n"), run[1]);

		// Each failure exits with status 255 after printing the file name, and the reason goes to
		// standard error.
		assertArrayEquals(new String[] {"255", "functionA_Train.csv\n", "inconsistent data format in file functionA_Train.csv\n"}, run(dir, "1,2\n3,4,5\n"));
		assertArrayEquals(new String[] {"255", "functionA_Train.csv\n", "Error Reading Data in file functionA_Train.csv\n"}, run(dir, "1,x\n"));
		assertArrayEquals(new String[] {"255", "functionA_Train.csv\n", "no data in file functionA_Train.csv\n"}, run(dir, "\n\n"));
	}

	// Returns the exit status, standard output and standard error of Reader.main run over the given
	// functionA_Train.csv.
	private static String[] run(Path dir, String functionA) throws Exception
	{
		Path data = Files.createDirectories(dir.resolve("set10107/data"));
		Files.writeString(data.resolve("functionA_Train.csv"), functionA);
		// Reader's code source locates the compiled classes, and the temp folder sits ahead of
		// them on the child's class path.
		String classes = Path.of(Reader.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
		Process p = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", dir + java.io.File.pathSeparator + classes, "set10107.data.Reader").start();
		String out = new String(p.getInputStream().readAllBytes());
		String err = new String(p.getErrorStream().readAllBytes());
		return new String[] {String.valueOf(p.waitFor()), out, err};
	}
}
