import net.objecthunter.exp4j.Expression;
import net.objecthunter.exp4j.ExpressionBuilder;
import net.objecthunter.exp4j.ValidationResult;
import net.objecthunter.exp4j.operator.Operator;

/**
 * A function z = f(x, y) parsed from its text: numbers, x, y, + - * / ^, unary minus,
 * parentheses and the usual functions (sin, cos, tan, sqrt, exp, log, abs, ...).
 */
public class xyExpression {

	// Division as in Java, so 1/0 gives Infinity and 0/0 NaN instead of an exception.
	private static final Operator DIVISION = new Operator("/", 2, true, Operator.PRECEDENCE_DIVISION) {
		public double apply(double... args) {
			return args[0] / args[1];
		}
	};

	private String expr;
	private Expression expression;

	/**
	 * An empty or malformed text throws IllegalArgumentException naming the problem.
	 */
	public xyExpression(String expr) {
		this.expr = expr;
		expression = new ExpressionBuilder(expr).variables("x", "y").operator(DIVISION).build();
		ValidationResult result = expression.validate(false);
		if (!result.isValid()) {
			throw new IllegalArgumentException(String.join("; ", result.getErrors()));
		}
	}

	public float eval(float x, float y) {
		return (float)expression.setVariable("x", x).setVariable("y", y).evaluate();
	}

	public String getExpr() {
		return expr;
	}
}
