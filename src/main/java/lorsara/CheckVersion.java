/*
 * A rule that looks for ATJ0806/ATJ0806.ini under the user's home folder, and then under each
 * sibling folder of that home. It computes a day number for today and stores it in
 * $VARIABLE_DATE$. The rule passes when no file is found, or when the number on the file's fifth
 * line is at most 30 below today's; then that saved number replaces the variable. Any read or
 * parse failure makes the rule fail.
 */
package lorsara;

import com.zerog.ia.api.pub.CustomCodeRule;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class CheckVersion extends CustomCodeRule {

	@Override
	public boolean evaluateRule() {		
		
		String sUserPath = System.getProperty("user.home");
		String sSeparator = System.getProperty("file.separator");
		
		File fFile = new File(sUserPath + sSeparator + "ATJ0806" + sSeparator + "ATJ0806" + ".ini");
		boolean bFileFound = true;
		if (!fFile.exists()) {
			bFileFound = false;
			// look for the file in the other users' home folders
			fFile=new File(sUserPath);
			File fParent = fFile.getParentFile();
			if (fParent != null) {
				File[] users = fParent.listFiles();				
				for (int nFolder = 0; nFolder < users.length; nFolder++) {										
					if (users[nFolder].isDirectory()) {
						fFile = new File(users[nFolder].getPath() + sSeparator + "ATJ0806" + sSeparator + "ATJ0806" + ".ini");
						if (fFile.exists()) {
							bFileFound = true;
							break;
						}
					}										
				}
			}						
		}
		
		// The rule passes if the saved date is at most 30 days old
		GregorianCalendar dDate = new GregorianCalendar();
		// Each year after the base adds 365 and each day of the year adds 1; two days in one year
		// 31 days apart differ by 31 and fail, while the last day of a 365-day year and the next
		// day differ by 1.
		int nDate = (dDate.get(Calendar.YEAR) - 2005) * 365 + dDate.get(Calendar.DAY_OF_YEAR) + 666;			
		// Set to today's number first; it is replaced below only when the saved number passes.
		ruleProxy.setVariable("$VARIABLE_DATE$", nDate + "");
		
		if (bFileFound) {				
			try {
	    		BufferedReader fin = new BufferedReader(new FileReader(fFile));	    		 	    		
	    		// Skips four lines; the fifth holds the saved day number.
	    		fin.readLine(); fin.readLine(); fin.readLine(); fin.readLine();	    		
	    		String sOldDate = fin.readLine();
	    		fin.close();
	    		// A missing fifth line or non-numeric text throws, and the catch below fails the
	    		// rule.
	    		int nOldDate = Integer.parseInt(sOldDate);
	    		
	    		// A saved number above today's gives a negative difference and also passes.
	    		if (nDate - nOldDate <= 30) {
	    			ruleProxy.setVariable("$VARIABLE_DATE$", nOldDate + "");	    			
	    			return true;
	    		}
	    		else {
	    			return false;
	    		}	    	
			} catch (Exception x) {
				return false;
			}
		}
		else {
			// With no file anywhere, the rule passes and $VARIABLE_DATE$ keeps today's number.
			return true;
		}	
	}
}
