package set10107.data;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

//This class is used to read the training and test data for functions A, B and C.
public class Reader
{

	public static void main(String[] args)
	{
		double data[][];
		data=getTrainingData("A"); //get the training data for function A
		System.out.println(data.length);
		printData(data);
		data=getTrainingData("B"); //get the training data for function B
		System.out.println(data.length);
		printData(data);
		data=getTrainingData("C"); //get the training data for function C
		System.out.println(data.length);
		printData(data);
		

		
		data=getTestData("A"); //get the test data for function A
		System.out.println(data.length);
		printData(data);
		data=getTestData("B"); //get the test data for function B
		System.out.println(data.length);
		printData(data);
		data=getTestData("C"); //get the test data for function C
		System.out.println(data.length);
		printData(data);
	}
	
	private static void printData(double[][] data)
	{
		for(double[] d:data)
		{
			for(double dd:d)
			{
				System.out.print(dd + ", ");
			}
			System.out.println();
		}
		
	}
	
	/**
	 * @param function - the name of the function dictating which dataset to return.
	 * @return training data for function{A,B,C} in a double[number examples][number fields] array, or null for an unknown function.
	 */
	public static double[][] getTrainingData(String function)
	{
		// A null name fails on equals rather than returning null.
		if(!function.equals("A") && !function.equals("B") && !function.equals("C"))
			return null;
		
		String filename="function" + function + "_Train.csv";
		return getData(filename);
	}

	/**
	 * @param function - the name of the function dictating which dataset to return.
	 * @return test data for function{A,B,C} in a double[number examples][number fields] array, or null for an unknown function.
	 */
	public static double[][] getTestData(String function)
	{
		if(!function.equals("A") && !function.equals("B") && !function.equals("C"))
			return null;
		
		String filename="function" + function + "_Test.csv";
		return getData(filename);
	}

	/*gets the data from file name specified*/
	private static double[][] getData(String filename)
	{
		System.out.println(filename);
		// The file is looked up as a class-path resource relative to this class's package, so the
		// CSV files must sit beside Reader in set10107/data.
		InputStream is = Reader.class.getResourceAsStream(filename);
		if(is == null)
		{
			System.err.println("File " + filename + " Missing");
			// Every failure ends the process, so getData never returns null; a null result from
			// the public methods only means an unknown function name.
			System.exit(-1);
		}
		BufferedReader rd = new BufferedReader(new InputStreamReader(is));
		ArrayList<String> data=new ArrayList<String>();
		try
		{
			String line = null;
		    while ((line= rd.readLine()) != null) 
		    {
		    	// Empty and whitespace-only lines are skipped, so blank lines between or after rows add no examples.
		    	line=line.trim();
		    	if(line.length()>0)
		        	data.add(line);
		    }
		    rd.close();
		}
		catch (FileNotFoundException e) 
		{
			System.err.println("File " + filename + " Missing");
			System.exit(-1);
		}
		catch(IOException io)
		{
			System.err.println("Error reading file " + filename);
			System.exit(-1);
		}
		
		// This check must come before the column count is taken, since that reads the first line.
		if(data.size()==0)
		{
			System.err.println("no data in file " + filename);
			System.exit(-1);
		}

		//turn tabs and runs of whitespace into comma separators
		for(int i=0;i<data.size();i++)
		{
			String line=data.get(i).replace("\t", " ");
			// Surrounding whitespace was already trimmed, so each inner run of spaces becomes
			// exactly one separator.
			line=line.replaceAll("\\s+", ",");
			data.set(i,line);
		}
		
		// The column count comes from the first line only, and every later line must match it. For
		// example, "1.5 2 3" becomes "1.5,2,3", giving 3 columns.
		int dimension= data.get(0).split(",").length;
		if(dimension == 0)
		{
			System.err.println("incorrect data format in file " + filename);
			System.exit(-1);
		}
		
		double[][] final_data;
		// Rows keep the order of lines in the file.
		final_data= new double[data.size()][dimension];

		for(int i=0;i<data.size();i++)
		{
			String line=data.get(i);
			String[] d=line.split(",");
			if(d.length!=dimension)
			{
				System.err.println("inconsistent data format in file " + filename);
				System.exit(-1);
			}

			for(int j=0;j<dimension;j++)
			{
				try
				{
					final_data[i][j]= Double.parseDouble(d[j].trim());
				}
				catch(Exception e)
				{
					System.err.println("Error Reading Data in file " + filename);
					System.exit(-1);
				}
			}
		}
		return final_data;
	}

}
