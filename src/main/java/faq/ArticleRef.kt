/*
 * Wraps one article id; FaqViewModel sends it as an effect.
 */
package faq

class ArticleRef(val articleId: String)
