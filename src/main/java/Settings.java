/*
 * Serializable display settings: the slice count and a material color scheme.
 */
import java.io.Serializable;

public class Settings implements Serializable
{
	public int numberOfSlices = 150;
	public float [][] colorScheme = GLColors.rubyred;
}
